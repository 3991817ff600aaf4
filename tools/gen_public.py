#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (+ ids pinned in ids.xml): every resource defined in src/main/res
whose name a holder class pins by number keeps that number."""
import os,re,collections,sys
import subprocess
base=subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True,cwd=os.path.dirname(os.path.abspath(__file__))).stdout.strip()
TYPES={2:'animator',3:'array',4:'attr',6:'color',7:'dimen',8:'drawable',9:'id',0xc:'layout',0xe:'mipmap',0x11:'raw',0x12:'string',0x13:'style'}
pins=collections.defaultdict(dict)
for root in ['src/main/java','src/pending/java']:
  for dp,dn,fn in os.walk(os.path.join(base,root)):
    for f in fn:
      if not f.endswith('.java'): continue
      for name,val in re.findall(r'static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(21[0-9]{8}|0x7[fF][0-9a-fA-F]{6})\s*;',open(os.path.join(dp,f),encoding='utf-8',errors='replace').read()):
        v=int(val,16) if val.lower().startswith('0x') else int(val)
        t=TYPES.get((v>>16)&0xff)
        if t: 
          old=pins[t].get(name)
          if old and old!=v: print('conflict',t,name,hex(old),hex(v),file=sys.stderr)
          pins[t][name]=v
res=os.path.join(base,'src/main/res')
defined=set(); ids=set()
for d in os.listdir(res):
  dd=os.path.join(res,d); t=d.split('-')[0]
  for f in os.listdir(dd):
    p=os.path.join(dd,f); s=open(p,encoding='utf-8',errors='replace').read() if f.endswith('.xml') else ''
    if t=='values':
      if f in('public.xml',): continue
      for tag,name in re.findall(r'<(string|color|dimen|style|array|string-array|integer-array|attr|bool|integer|plurals|drawable)\s+name="([\w.]+)"',s):
        tt={'string-array':'array','integer-array':'array'}.get(tag,tag)
        defined.add((tt,name.replace('.','_') if tt!='style' else name))
      for tt,name in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"',s)+[(a,b) for b,a in re.findall(r'<item\s+name="(\w+)"\s+type="(\w+)"',s)]:
        defined.add((tt,name))
    else:
      defined.add((t,f.split('.')[0]))
      for name in re.findall(r'@\+id/(\w+)',s): ids.add(name)
for i in ids: defined.add(('id',i))
out=['<?xml version="1.0" encoding="utf-8"?>','<!-- Generated from the numeric holder classes: each resource the code names by number keeps that number. -->','<resources>']
pinned_ids=[]
for t in sorted(pins):
  for name,v in sorted(pins[t].items(),key=lambda x:x[1]):
    key=name if t!='style' else name
    if (t,name) in defined or (t=='style' and (t,name.replace('_','.')) in defined):
      n=name if t!='style' or (t,name) in defined else name.replace('_','.')
      out.append(f'  <public type="{t}" name="{n}" id="0x{v:08x}"/>')
      if t=='id': pinned_ids.append(name)
out.append('</resources>')
open(os.path.join(res,'values/public.xml'),'w').write('\n'.join(out)+'\n')
idx=os.path.join(res,'values/ids.xml')
open(idx,'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- aapt v1 reads public.xml before the layouts\' @+id: each pinned id is declared here too -->\n<resources>\n'+''.join(f'  <item type="id" name="{n}"/>\n' for n in sorted(pinned_ids))+'</resources>\n')
print(len(out)-3,'pinned')
